package premium

// The premium dialog that a locked challenge's renew action opens (ClickActionListener, tag
// "ChallengePremiumDialog"): the same dialog as ui.ErrorDialogFragment, which reads the "type"
// argument and words itself per challenge type 3001-3022.
typealias ChallengePremiumDialog = ui.ErrorDialogFragment
