package com.portfolio.platform.data.legacy.threedotzero;

import java.io.Serializable;

/**
 * One declaration file of a legacy micro app: the text that the watch runs for it.
 */
public class DeclarationFile implements Serializable {
    private String fileId;
    private String description;
    private String content;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
