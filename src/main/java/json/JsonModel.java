package json;

/**
 * Marks a model class that JsonUtil fills from a nested JSON object or array
 * (a PropertyField's nestedClass that implements this interface).
 */
public interface JsonModel {
}
