package cn.drarodex.module_navigation;

/**
 * 用于向Activity通信
 *
 */
public interface MainFragmentListener {

    /**
     * MainFragment隐藏或出现的回调
     *
     * @param mainFragmentHidden 是否隐藏
     */
    void OnMainFragmentHiddenChanged(boolean mainFragmentHidden);

}
