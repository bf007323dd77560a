package com.ry.imso.entity;

import java.io.File;

/**
 * A picture file in the picture cleaner's list, and whether it is selected for deletion.
 */
public class Album {

    private boolean check;
    private File file;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
