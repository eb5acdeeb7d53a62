/*
 * Holds the constants the file selector checks a homework attachment against: its name suffix and
 * its size in bytes.
 */
package unnamed;

/**
 * Which files a homework reply may attach: the allowed name suffixes and the largest size in
 * bytes. The file selector filters by both.
 */
public final class AttachmentLimits {
    /**
     * The suffixes are lowercase and have no leading dot.
     */
    public static final String[] suffixes = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar"};
    /**
     * 20 MB.
     */
    public static final long sizeLimit = 20L * 1024 * 1024;

    private AttachmentLimits() {
    }
}
