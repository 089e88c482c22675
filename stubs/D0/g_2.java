// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: AnnotatedString with one string annotation over a range.
package D0;

public final class g_2 {
    public final String text;
    final String tag, item;
    final int start, end;

    public g_2(String text, String tag, String item, int start, int end) {
        this.text = text;
        this.tag = tag;
        this.item = item;
        this.start = start;
        this.end = end;
    }

    /** The item annotated under tag at offset, or null. */
    public String a(String tag, int offset) {
        return tag.equals(this.tag) && offset >= start && offset < end ? item : null;
    }
}
