package holder;

/**
 * Integer holder.
 */
public class IntHolder
{

    /**
     * Public and mutable so a method can hand an int back through it.
     */
    public int value;

}
