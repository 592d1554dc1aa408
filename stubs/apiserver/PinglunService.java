// Stand-in API server (see ApiServer): product comments.
package apiserver;

final class PinglunService {
    static void register() {
    }
}
