// Stand-in for EpMedia's OnEditorListener (VideoHandle, not served): the answer of an EpEditor call.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
