package com.solrerio.blesdk.obfuscated;

/**
 * A dotted version name such as "4.0.1", compared part by part as numbers; a missing part counts as
 * 0 and the non-digit rest of a part (a suffix such as "-beta") is ignored.
 */
public final class VersionName implements Comparable<VersionName> {
    private final String[] parts;

    public VersionName(String version) {
        this.parts = version.split("\\.");
    }

    private int part(int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public int compareTo(VersionName other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int compare = Integer.compare(part(i), other.part(i));
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }
}
