/*
 * Models a tree node with an id, display text, an untyped attribute map and a list of child nodes
 * of the same type, so a whole tree is built by nesting TreeBean instances. Children and
 * attributes start as null, not empty, so code that walks the tree must check before iterating.
 */
package nortavik.acl.impl.common.util;

import java.util.List;
import java.util.Map;

/**
 * 树节点（id、text、attributes、children）
 */
public class TreeBean {
	private String id;
	private String text;
	private Map attributes;
	private List<TreeBean> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Map getAttributes() {
		return attributes;
	}

	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	public List<TreeBean> getChildren() {
		return children;
	}

	public void setChildren(List<TreeBean> children) {
		this.children = children;
	}
}
