/*
 * Contract that takes a LocalizationFile and yields a String through a ProgressTask.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.model.file.LocalizationFile;

public interface LocalizationResponder {

    ProgressTask<String> parseLocalization(LocalizationFile localizationFile);
}
