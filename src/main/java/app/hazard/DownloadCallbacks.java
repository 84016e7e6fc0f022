/*
 * Two callbacks through which the download screen reports preparation results and dialog choices
 * to its host.
 */
package app.hazard;

public interface DownloadCallbacks {
    void onPrepareResult(int result);
    void onDialogChoice(int choice);
}
