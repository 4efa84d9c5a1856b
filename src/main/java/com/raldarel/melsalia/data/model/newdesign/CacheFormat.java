package com.raldarel.melsalia.data.model.newdesign;

/**
 * The filter applied to a category screen (CategoryScreenData.applied_filter). No reader takes anything out of it,
 * so it holds no fields yet.
 */
public final class CacheFormat {
}
