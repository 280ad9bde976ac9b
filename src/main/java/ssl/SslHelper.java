package ssl;

/** The user's answer to the certificate warning, kept for the page being loaded. */
final class SslHelper {

    private static SslHelper current;

    /** True once the user chose to proceed despite the certificate error. */
    boolean accepted;

    /** The answer of the current page load, made on first use. */
    static synchronized SslHelper current() {
        if (current == null) {
            current = new SslHelper();
        }
        return current;
    }

    /** Drops helper's answer; when it is the current one, the next load starts with a new one. */
    static synchronized void reset(SslHelper helper) {
        helper.accepted = false;
        if (current == helper) {
            current = null;
        }
    }
}
