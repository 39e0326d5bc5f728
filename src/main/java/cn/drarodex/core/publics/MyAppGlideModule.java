package cn.drarodex.core.publics;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的 AppGlideModule：glide 编译器由此生成 GlideApp
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
