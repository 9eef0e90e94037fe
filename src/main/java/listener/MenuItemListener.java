/*
 * Hands over the whole MenuItem2 that was tapped, not its position.
 */
package listener;

import app.model.MenuItem2;

/** MenuAdapter and SubMenuAdapter report the tapped menu item. */
public interface MenuItemListener {
    void onMenuItemClick(MenuItem2 menuItem);
}
