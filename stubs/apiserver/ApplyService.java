// Stand-in API server (see ApiServer): applying for a product (Apply 10003 and the apply-form services).
package apiserver;

final class ApplyService {
    static void register() {
    }
}
