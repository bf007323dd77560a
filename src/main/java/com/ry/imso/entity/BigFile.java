package com.ry.imso.entity;

import java.io.File;

/**
 * A file over 100 MB in the big-file list, and whether it is selected for deletion. Type 0 is a
 * file row; 1 (Pangle) and 2 (Tencent) mark ad rows, which carry an empty File.
 */
public class BigFile {

    private int type;
    private boolean check;
    private File file;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
