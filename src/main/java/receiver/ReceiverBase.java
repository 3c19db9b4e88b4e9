package receiver;

/** Acts on parsed push messages. */
public abstract class ReceiverBase {
}
