/*
 * Maps professional title codes to display names and back; both lookups fall back to ALL when
 * nothing matches.
 */
package com.minovio.health.ui.otherpersonprfile;

@Deprecated
public enum ProfessorDuty {
    ALL(0, "全部"), P1(1, "教授/主任医师"), P2(2, "副教授/副主任医师"), P3(3, "主任技师"), P4(4, "副主任技师"),
    P5(5, "主任药师"), P6(6, "副主任药师"), P7(7, "主任护师"), P8(8, "副主任护师"), OTHER(-1, "其他");
    private int type;
    private String name;

    ProfessorDuty(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Linear scan by code. An unknown code such as 9 yields ALL's name, which is the same result
     * as code 0.
     */
    public static String getNameByType(int type) {
        for (ProfessorDuty duty : values()) {
            if (duty.type == type) {
                return duty.name;
            }
        }
        return ALL.name;
    }

    /**
     * Names come in declaration order, so index i matches values()[i], with ALL first and OTHER
     * last.
     */
    public static String[] getNames() {
        ProfessorDuty[] values = values();
        String[] names = new String[values.length];
        for (int i = 0, length = names.length; i < length; i++) {
            names[i] = values[i].name;
        }
        return names;
    }

    /**
     * Exact string match. A null or unknown name returns 0, ALL's code, rather than OTHER's -1.
     */
    public static int getTypeByName(String name) {
        for (ProfessorDuty duty : values()) {
            if (duty.name.equals(name)) {
                return duty.type;
            }
        }
        return ALL.type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
