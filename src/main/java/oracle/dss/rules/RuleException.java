package oracle.dss.rules;

/**
 * Thrown when a rule cannot be tested against a context, for example when a context value has
 * a type that the rule's discriminator cannot compare.
 */
public class RuleException extends RuntimeException
{
  /**
   * Unchecked, so isApplicable can throw it without declaring it; ResolutionService catches it.
   */
  public RuleException(String message)
  {
    super(message);
  }
}
