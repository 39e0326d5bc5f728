package cn.drarodex.module_hub.utils.view;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 相册选图的图片加载器
 */
public class GlideEngine implements ImageEngine {
}
