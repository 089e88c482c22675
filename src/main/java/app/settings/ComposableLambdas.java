package app.settings;

/**
 * Wraps each ContentLambda exactly once, at class initialization, and each wrapper gets its own
 * numeric key.
 */
public abstract class ComposableLambdas {

    static {
        ContentLambda content = ContentLambda.CONTENT;
        backgroundLambda = new N.e_2(-1206741143, false, content);

        ContentLambda preview = ContentLambda.PREVIEW;
        primaryLambda = new N.e_2(846412077, false, preview);
    }

    public static final N.e_2 backgroundLambda;

    public static final N.e_2 primaryLambda;
}
