/*
 * Holds three custom permission names as string constants, grouped in the nested permission class
 * and read as Manifest.permission.NAME.
 */
package cn.drarodex.masses;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "cn.drarodex.masses.permission.C2D_MESSAGE";

        public static final String MESSAGE = "cn.drarodex.masses.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "cn.drarodex.masses.permission.MIPUSH_RECEIVE";

    }
}
