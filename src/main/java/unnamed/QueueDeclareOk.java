/*
 * Immutable reply to a queue declaration that carries the queue name and its message and consumer
 * counts. It is built either directly or from a BitReader, which reads name, message count and
 * consumer count in that order; writeArgs writes the same order, so the two round-trip. equals and
 * hashCode compare all three fields, and appendArgs renders a readable argument list. Class id 50
 * and method id 11 identify the method, and it carries no content body.
 */
package unnamed;

import java.io.IOException;

public class QueueDeclareOk extends ProtocolMethod implements QueueDeclareResult {
    public final String queue;
    public final int messageCount;
    public final int consumerCount;

    public QueueDeclareOk(String queue, int messageCount, int consumerCount) {
        // A null name is rejected, so every instance holds a non-null queue.
        if (queue == null) {
            throw new IllegalStateException("Invalid configuration: 'queue' must be non-null.");
        } else {
            this.queue = queue;
            this.messageCount = messageCount;
            this.consumerCount = consumerCount;
        }
    }

    public
    boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if ((o == null) || (QueueDeclareOk.class != o.getClass()))
        {
            return false;
        }

        QueueDeclareOk other = (QueueDeclareOk) o;
        if (this.queue != null ? !this.queue.equals(other.queue) : other.queue != null) {
            return false;
        }
        if (this.messageCount != other.messageCount) {
            return false;
        }
        if (this.consumerCount != other.consumerCount) {
            return false;
        }

        return true;
    }

    @Override
    public String getQueue() {
        return queue;
    }

    public
    int hashCode()
    {
        int hashCode = 0;

        // Each step multiplies the running hash by 31 before adding the next field, so counts 3
        // and 1 hash differently from counts 1 and 3.
        hashCode = 31 * hashCode + (queue != null ? queue.hashCode() : 0);

        hashCode = 31 * hashCode + messageCount;

        hashCode = 31 * hashCode + consumerCount;


        return hashCode;
    }

    @Override
    public void appendArgs(StringBuilder sb)
    {
        // Produces, for example, "(queue=q1, message-count=3, consumer-count=1)".
        sb.append("(");
        sb.append("queue=");
        sb.append(queue);
        sb.append(", ");
        sb.append("message-count=");
        sb.append(messageCount);
        sb.append(", ");
        sb.append("consumer-count=");
        sb.append(consumerCount);
        sb.append(")");
    }

    @Override
    public void writeArgs(BitWriter writer) throws IOException {
        writer.writeString(queue);
        writer.writeInt(messageCount);
        writer.writeInt(consumerCount);
    }

    public QueueDeclareOk(BitReader reader) throws IOException {
        // Java evaluates arguments left to right, so the reads happen in the same order writeArgs
        // writes them.
        this(reader.readString(),
                reader.readInt(),
                reader.readInt()
        );
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public
    int getClassId()    { return 50; }

    @Override
    public
    int getMethodId()   { return 11; }

    @Override
    public String getDebugName()
    {
    return "queue.declare-ok";
    }

}
