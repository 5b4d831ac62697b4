/*
 * Contract for persistent objects exposing a Long id through getId and setId.
 */
package nortavik.core.concept;

/**
 * 持久化对象
 */
public interface PersistenceObject {
	Long getId();

	void setId(Long id);
}
