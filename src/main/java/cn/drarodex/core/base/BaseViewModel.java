package cn.drarodex.core.base;

import android.arch.lifecycle.ViewModel;

/**
 * ViewModel 基类
 */
public class BaseViewModel extends ViewModel {
}
