package adapter;

/**
 * Told by the list adapters which row they have just bound: the product adapters call
 * onPositionBound, the wanted-list adapters onItemShown.
 */
public interface AdapterListener {
    void onPositionBound(int position);

    void onItemShown(int position);
}
