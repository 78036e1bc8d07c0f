package oracle.dss.rules.discriminator;

/**
 * The relational operators of the value discriminators: the context value is compared with the
 * discriminator's value, e.g. GREATER_THAN applies where the context value is greater.
 */
final class RelationalOperator
{
  /**
   * These numbers are stored as relOp in XML. Renumbering changes the meaning of saved rules.
   */
  static final int EQUAL = 0;
  static final int LESS_THAN = 1;
  static final int LESS_THAN_OR_EQUAL = 2;
  static final int GREATER_THAN = 3;
  static final int GREATER_THAN_OR_EQUAL = 4;

  private RelationalOperator()
  {
  }

  /**
   * @param comparison the sign of (context value - discriminator value)
   * @return whether the operator holds for that comparison; false for an unknown operator
   */
  static boolean holds(int comparison, int relOperator)
  {
    // Only the sign is used, so compareTo results of any size work. E.g. "a".compareTo("c") is -2,
    // which is LESS_THAN.
    switch (relOperator)
    {
      case EQUAL:
        return comparison == 0;
      case LESS_THAN:
        return comparison < 0;
      case LESS_THAN_OR_EQUAL:
        return comparison <= 0;
      case GREATER_THAN:
        return comparison > 0;
      case GREATER_THAN_OR_EQUAL:
        return comparison >= 0;
    }
    return false;
  }
}
