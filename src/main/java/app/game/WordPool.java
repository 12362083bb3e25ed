package app.game;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * The words of one difficulty, read from NAME.txt beside this class, a word a line. Each word
 * comes once, in shuffled order.
 */
public class WordPool
{
    private final List<String> words = new ArrayList<>();

    public WordPool(String name)
    {
        try (Scanner scanner = new Scanner(WordPool.class.getResourceAsStream(name + ".txt"), StandardCharsets.UTF_8))
        {
            while (scanner.hasNextLine()) words.add(scanner.nextLine());
        }
        // Shuffled once here, so taking words from the end gives a random order with no repeats.
        Collections.shuffle(words);
    }

    /**
     * Returns the next word, or "?????????" when the pool has nothing to offer.
     */
    public String nextWord()
    {
        // Taking from the end of the list avoids shifting the rest. Once the pool is empty, every
        // call returns the same placeholder.
        return words.isEmpty() ? "?????????" : words.remove(words.size() - 1);
    }
}
