// Stand-in API server (see ApiServer): applications and the user's loans (State.User.loans).
package apiserver;

final class LoanService {
    static void register() {
    }
}
