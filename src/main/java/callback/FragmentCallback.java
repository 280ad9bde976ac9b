package callback;

/**
 * Lets a day page of the pregnancy home ask its host to jump back to today.
 */
public interface FragmentCallback {

    void bakcToday();
}
