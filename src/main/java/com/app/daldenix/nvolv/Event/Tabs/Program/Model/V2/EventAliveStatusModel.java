/*
 * Pairs a tab position with an alive flag; both can change after construction, the flag being read
 * through isAlive and written through setIsAlive.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2;

public class EventAliveStatusModel {

    private int tabposition;
    private boolean isAlive;

    public EventAliveStatusModel(int tabposition, boolean isAlive) {
        this.tabposition = tabposition;
        this.isAlive = isAlive;
    }

    public int getTabposition() {
        return tabposition;
    }

    public void setTabposition(int tabposition) {
        this.tabposition = tabposition;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }
}
