/*
 * Maps a form definition to T_WF_FORM. It holds naming and description fields, integer type,
 * extension and state codes, and strings for content, URL, table name, entity and action. The
 * form's columns are WfFormCol rows, linked back through the wfFrom field of WfFormCol, which owns
 * the FORM_ID foreign key. The string key is generated by Hibernate's uuid strategy on persist.
 */
package cn.garlelix.workflow.entity;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity(name = "WfForm")
@Table(name = "T_WF_FORM")
public class WfForm extends BaseBusinessObject implements PersistenceObject, Serializable {

	/**
	 * Fixed so that Java serialization keeps accepting previously serialized forms as long as this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = -8560856782411729227L;

	@Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name="FORM_ID")
    private String formId;
    
    @Column(name="FORM_NAME")
    private String formName;
    @Column(name="FORM_CODE")
    private String formCode;
    /**
     * formTypeId, formIsExtend and formState are primitive ints, so a new form persists 0 for each
     * unless set, and none of them can be null.
     */
    @Column(name="FORM_TYPE_ID")
    private  int formTypeId;
    @Column(name="FORM_IS_EXTEND")
    private int formIsExtend;
    @Column(name="FORM_STATE")
    private int formState;
    @Column(name="FORM_DESC")
    private String formDesc;
    @Column(name="FORM_CONTENT")
    private String formContent;
    @Column(name="FORM_URL")
    private String formUrl;
    @Column(name="FORM_TABLENAME")
    private String formTableName;
    @Column(name="FORM_ENTITY")
    private String formEntity;
    @Column(name="FORM_ACTION")
    private String formAction;
    
    /**
     * mappedBy names the wfFrom field of WfFormCol, so renaming that field breaks this mapping.
     * The column side owns the link: adding a WfFormCol to this set alone writes no FORM_ID, and
     * the column's wfFrom must be set as well. The set loads lazily on first access.
     */
    @OneToMany(fetch = FetchType.LAZY,mappedBy="wfFrom")
    private Set<WfFormCol> wfFormCol=new HashSet<WfFormCol>(0);

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getFormCode() {
		return formCode;
	}

	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}

	public int getFormTypeId() {
		return formTypeId;
	}

	public void setFormTypeId(int formTypeId) {
		this.formTypeId = formTypeId;
	}

	public int getFormIsExtend() {
		return formIsExtend;
	}

	public void setFormIsExtend(int formIsExtend) {
		this.formIsExtend = formIsExtend;
	}

	public int getFormState() {
		return formState;
	}

	public void setFormState(int formState) {
		this.formState = formState;
	}

	public String getFormDesc() {
		return formDesc;
	}

	public void setFormDesc(String formDesc) {
		this.formDesc = formDesc;
	}

	public String getFormContent() {
		return formContent;
	}

	public void setFormContent(String formContent) {
		this.formContent = formContent;
	}

	public String getFormUrl() {
		return formUrl;
	}

	public void setFormUrl(String formUrl) {
		this.formUrl = formUrl;
	}

	public String getFormTableName() {
		return formTableName;
	}

	public void setFormTableName(String formTableName) {
		this.formTableName = formTableName;
	}

	public String getFormEntity() {
		return formEntity;
	}

	public void setFormEntity(String formEntity) {
		this.formEntity = formEntity;
	}

	public String getFormAction() {
		return formAction;
	}

	public void setFormAction(String formAction) {
		this.formAction = formAction;
	}

	/**
	 * Returns the live set, not a copy, so changes made through it alter this form's in-memory
	 * state directly.
	 */
	public Set<WfFormCol> getWfFormCol() {
		return wfFormCol;
	}

	public void setWfFormCol(Set<WfFormCol> wfFormCol) {
		this.wfFormCol = wfFormCol;
	}

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {
	}
}
