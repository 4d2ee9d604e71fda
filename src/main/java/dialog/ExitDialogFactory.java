package dialog;

/**
 * 退出确认框（本地通行界面只注入它，不调用其成员）.
 */
public class ExitDialogFactory {
}
