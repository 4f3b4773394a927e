/*
 * Holds a single named int constant, user_agents, and no behaviour.
 */
package ir.quabetra;

public final class ArrayResources {
    public static final int user_agents = 2130968581;
}
