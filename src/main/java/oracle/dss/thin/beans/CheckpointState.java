package oracle.dss.thin.beans;

/**
 * A bean whose state can be saved at a checkpoint and restored to it later.
 */
public interface CheckpointState
{
  /**
   * Records the current state as the checkpoint.
   */
  public void checkpointState();

  /**
   * Sets the state given by getCheckpointState; null restores the checkpoint.
   * @param state the state
   * @throws ThinException when the state cannot be set
   */
  public void setCheckpointState(String state) throws ThinException;

  /**
   * Returns the current state in terms of the checkpoint.
   * @return the state
   */
  public String getCheckpointState();
}
