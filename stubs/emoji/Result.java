// Stand-in for the AndroidX emoji font-request config under the name the compiled app uses.
package emoji;

public final class Result {
    public final Impl loader;

    public Result(Impl loader) {
        this.loader = loader;
    }
}
