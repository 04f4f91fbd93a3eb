// Stand-in for the Honor push SDK: a data message delivered to HonorMessageService.
package honorpush;

public class HonorMessage {
    private final String data;

    public HonorMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
