// Stand-in for the Honor push SDK: the result callback of its client calls.
package honorpush;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String errorString);
}
