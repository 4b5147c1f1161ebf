// Stand-in for the PrettyDialog library interface of this name: a button's click action.
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
