package editor;

/** The text typed in the edit dialog was sent. */
public interface EditorCallback {
    void onSubmit(String text);

    /** What the dialog calls. */
    default void onTextSubmitted(String text) {
        onSubmit(text);
    }
}
