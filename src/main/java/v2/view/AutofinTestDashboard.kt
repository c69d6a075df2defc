package v2.view

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Keys for the fragment's argument bundle. Each key must be unique within that bundle.
 */
private const val ARG_PARAM2 = "param2"
