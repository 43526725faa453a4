/*
 * Names the nine cells of a flat 3x3 grid, each holding its x and z offset from the centre cell P5
 * (each from -1 to 1), with a lowercase serialized name so the constants can serve as a
 * block-state value.
 */
package teltero.cobblesafari.block.misc;

import net.minecraft.util.StringRepresentable;

public enum BeamPart implements StringRepresentable {
    P1("p1", -1, -1), P2("p2", 0, -1), P3("p3", 1, -1),
    P4("p4", -1, 0),  P5("p5", 0, 0),  P6("p6", 1, 0),
    P7("p7", -1, 1),  P8("p8", 0, 1),  P9("p9", 1, 1);

    private final String name;
    private final int dx;
    private final int dz;

    BeamPart(String name, int dx, int dz) {
        this.name = name;
        this.dx = dx;
        this.dz = dz;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    public int dx() {
        return this.dx;
    }

    public int dz() {
        return this.dz;
    }

    /**
     * Relies on declaration order: P1 has ordinal 0 and gives 1, and P9 gives 9.
     */
    public int modelNumber() {
        return this.ordinal() + 1;
    }

    public static BeamPart at(int dx, int dz) {
        for (BeamPart part : values()) {
            if (part.dx == dx && part.dz == dz) {
                return part;
            }
        }
        throw new IllegalArgumentException("offset outside the 3x3 grid: " + dx + ", " + dz);
    }
}
