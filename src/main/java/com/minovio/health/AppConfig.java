package com.minovio.health;

/**
 * Build switches. The app is built as a release: real prices and payments (no "sandbox"
 * parameter), the normal session lengths, the full feature set, and every server check on
 * (device legality, device lease). Several names read the same switch.
 */
public class AppConfig {
    /** Release build: real prices, payments without the sandbox parameter. */
    public static final boolean isRelease = true;
    public static final boolean IS_RELEASE = isRelease;
    public static final boolean isProduction = isRelease;
    public static final boolean PRODUCTION = isRelease;
    public static final boolean isOnline = isRelease;
    public static final boolean releaseMode = isRelease;

    /** Payments of a release build sent to the payment sandbox. */
    public static final boolean useSandbox = false;
    public static final boolean isSandbox = useSandbox;
    public static final boolean IS_SANDBOX = useSandbox;
    public static final boolean sandboxEnabled = useSandbox;
    public static final boolean sandboxMode = useSandbox;
    public static final boolean PAY_SANDBOX = useSandbox;
    public static final boolean forceSandbox = useSandbox;
    public static final boolean isTestPay = useSandbox;
    public static final boolean isTest = useSandbox;

    /** Debug build: other test prices, 1 hour fetal movement sessions, SCRAM-SHA-1 allowed. */
    public static final boolean isDebug = false;
    public static final boolean debug = isDebug;
    public static final boolean longSession = isDebug;
    /** Dumps the blood sugar meter's GATT services to the log. */
    public static final boolean enableServiceDump = isDebug;

    /** The reduced app: no community tab, fewer badges. */
    public static final boolean liteMode = false;
    public static final boolean isLiteMode = liteMode;
    /** Hides the tools and entries an app store review must not see. */
    public static final boolean limitedMode = false;
    public static final boolean isAuditMode = limitedMode;
    /** The home tab shows quick inquiry and reports instead of recommended doctors. */
    public static final boolean shareAnswerMode = false;

    public static final boolean hideVideoChat = false;
    public static final boolean hideDoctorTools = false;
    public static final boolean hideDoctorEntries = false;
    public static final boolean hideOptionalSection = false;
    public static final boolean hideReplyTitle = false;

    /** A found fetal monitor is checked by the server before it is used... */
    public static final boolean checkSwitch = true;
    /** ...unless it is opened directly, without that check. */
    public static final boolean directConnect = false;
    /** The blood sugar meter connects at once, without asking the server for its lease. */
    public static final boolean isDeviceModeEnabled = false;
}
