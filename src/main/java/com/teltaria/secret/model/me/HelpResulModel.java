/*
 * Wraps one list of TitleModel entries under help; setHelp keeps the given list itself, not a
 * copy.
 */
package com.teltaria.secret.model.me;

import com.teltaria.secret.model.common.TitleModel;

import java.util.List;

public class HelpResulModel {
    private List<TitleModel> help;

    public List<TitleModel> getHelp() {
        return help;
    }

    public void setHelp(List<TitleModel> help) {
        this.help = help;
    }
}
