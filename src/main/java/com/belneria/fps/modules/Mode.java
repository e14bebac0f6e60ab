/*
 * Serializable record of one mode: an id, a name, a title, a position and six setting values kept
 * as strings. Every field is public and is set either directly or through the full constructor.
 */
package com.belneria.fps.modules;

import java.io.Serializable;

public class Mode implements Serializable {
    public int sId;
    public String sNameMode;
    public String sTitle;
    public int iPosition;
    public String sMobidata;
    public String sBluetooth;
    public String sRotation;
    public String sBrighy;
    public String sAutoBackUp;
    public String sSound;

    public Mode() {

    }

    /**
     * Leaves sId at 0. The parameter order puts sBrighy before sRotation, unlike the field order,
     * so callers must pass them in that order.
     */
    public Mode(String sNameMode, String sTitle, int iPosition, String sMobidata, String sBluetooth, String sBrighy, String sRotation, String sAutoBackUp, String sSound) {
        this.sNameMode = sNameMode;
        this.sTitle = sTitle;
        this.iPosition = iPosition;
        this.sMobidata = sMobidata;
        this.sBluetooth = sBluetooth;
        this.sBrighy = sBrighy;
        this.sRotation = sRotation;
        this.sAutoBackUp = sAutoBackUp;
        this.sSound = sSound;
    }
}
