/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Reads the text fetched from the update address. */
public interface UpdateParser {
    Update parse(String httpResponse) throws Exception;
}
