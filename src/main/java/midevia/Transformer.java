package midevia;

public interface Transformer<I, O> {
    O apply(I input);
}
