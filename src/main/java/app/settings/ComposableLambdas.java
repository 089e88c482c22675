/*
 * Creates two shared N.e_2 values once, at class load: backgroundLambda around
 * ContentLambda.CONTENT and primaryLambda around ContentLambda.PREVIEW.
 */
package app.settings;

public abstract class ComposableLambdas {

    static {
        backgroundLambda = new N.e_2(-1206741143, false, ContentLambda.CONTENT);
        primaryLambda = new N.e_2(846412077, false, ContentLambda.PREVIEW);
    }

    public static final N.e_2 backgroundLambda;

    public static final N.e_2 primaryLambda;
}
