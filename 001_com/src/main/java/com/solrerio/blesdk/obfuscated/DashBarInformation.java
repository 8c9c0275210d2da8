/*
 * Immutable value holding a bar's length, progress, and an animation start and end. A completion
 * flag is derived from those values once, in the constructor. Equality, hashing and the text form
 * use only the four constructor values; the flag needs no separate handling because it follows
 * from two of them.
 */
package com.solrerio.blesdk.obfuscated;

public final class DashBarInformation {
    private final int animEnd;
    private final int animStart;
    private final boolean complete;
    private final int length;
    private final int progress;

    public DashBarInformation(int length, int progress, int animStart, int animEnd) {
        this.length = length;
        this.progress = progress;
        this.animStart = animStart;
        this.animEnd = animEnd;
        // complete is true exactly when animStart equals animEnd. For example, (10, 4, 3, 3) is
        // complete and (10, 4, 3, 7) is not.
        boolean z = false;
        if (this.animStart == this.animEnd) {
            z = true;
        }
        this.complete = z;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final int getAnimStart() {
        return this.animStart;
    }

    public final int getAnimEnd() {
        return this.animEnd;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this != obj) {
            if (obj instanceof com.solrerio.blesdk.obfuscated.DashBarInformation) {
                com.solrerio.blesdk.obfuscated.DashBarInformation dashBarInformation = (com.solrerio.blesdk.obfuscated.DashBarInformation) obj;
                // complete is left out of the comparison, since equal animStart and animEnd
                // already force equal flags.
                if ((this.length == dashBarInformation.length) && (this.progress == dashBarInformation.progress) && (this.animStart == dashBarInformation.animStart) && (this.animEnd == dashBarInformation.animEnd)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getLength() {
        return this.length;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier, letting int overflow wrap. For example,
        // (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.length * 31) + this.progress) * 31) + this.animStart) * 31) + this.animEnd;
    }

    @Override
    public java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("DashBarInformation(length=");
        sb.append(this.length);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", animStart=");
        sb.append(this.animStart);
        sb.append(", animEnd=");
        sb.append(this.animEnd);
        sb.append(")");
        return sb.toString();
    }
}
