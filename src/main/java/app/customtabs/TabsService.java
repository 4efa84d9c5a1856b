package app.customtabs;

import android.os.IInterface;

/**
 * The browser's custom tabs service as CustomTabsServiceProxy calls it.
 */
public interface TabsService extends IInterface {
}
