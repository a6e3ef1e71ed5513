/*
 * Shows a one-screen habit tracker built with Jetpack Compose: the activity sets a themed
 * FeatureScreen as its content, and FeatureScreen places Header above an input row and a list of
 * HabitItem rows. FeatureScreen owns all state, which is the draft text and the habit list, held
 * with remember, so it lasts only as long as the composition. Rows never change habits themselves;
 * they call onToggle, and FeatureScreen puts a modified copy back into the list, which triggers
 * recomposition.
 */
package com.jalvovex.habitpulse

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars, which is why Header adds status
        // bar padding.
        enableEdgeToEdge()
        setContent {
            MaterialTheme {
                FeatureScreen(
                    name = getString(R.string.app_name),
                    tagline = "Small steps, every day",
                    color = Color(0xFF7C3AED),
                    taglineColor = Color(0xFFEDE9FE)
                )
            }
        }
    }
}

/**
 * Immutable value; every change builds a new instance with copy and stores it back into the state
 * list, since only list writes are observed.
 */
data class Habit(val name: String, val streakDays: Int, val doneToday: Boolean)

@Composable
fun HabitItem(habit: Habit, onToggle: () -> Unit) {
    /**
     * The whole row is the toggle target, and the Checkbox gets a null onCheckedChange so it only
     * displays the state; this way one tap fires onToggle once.
     */
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = habit.doneToday, onValueChange = { onToggle() })
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = habit.doneToday, onCheckedChange = null)
        Column {
            Text(text = habit.name, style = MaterialTheme.typography.titleMedium)
            Text(text = "${habit.streakDays}-day streak")
        }
    }
}

@Composable
fun Header(
    name: String,
    tagline: String,
    startColor: Color,
    taglineColor: Color
) {
    // Background comes before statusBarsPadding, so the gradient fills the area under the status
    // bar while the text starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFF4C1D95), startColor)
                )
            )
            .statusBarsPadding()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = name,
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = tagline,
            color = taglineColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun FeatureScreen(
    name: String,
    tagline: String,
    color: Color,
    taglineColor: Color
) {
    var text by remember { mutableStateOf("") }
    // Seeded with three sample habits; mutableStateListOf makes add and indexed assignment trigger
    // recomposition.
    val habits = remember {
        mutableStateListOf(
            Habit("Drink water", 4, false),
            Habit("Walk 20 min", 2, true),
            Habit("Read 10 pages", 7, false)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(color.copy(alpha = 0.12f), Color(0xFFFAF5FF))
                )
            )
    ) {
        // The same accent color is passed as the header's gradient end, and below it tints the Add
        // button.
        Header(name = name, tagline = tagline, startColor = color, taglineColor = taglineColor)
        // habit input
        Column(
            Modifier
                .padding(16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("New habit") }
                )
                // add habit button
                Button(
                    onClick = {
                        if (text.isNotBlank()) {
                            // Input that is empty or only whitespace is ignored; other input is
                            // trimmed, so "  Stretch " is added as "Stretch", with a streak of 0
                            // and not done.
                            habits.add(
                                Habit(
                                    name = text.trim(),
                                    streakDays = 0,
                                    doneToday = false
                                )
                            )
                            // The field is cleared only after a successful add, so rejected blank
                            // input stays in the field.
                            text = ""
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = color)
                ) {
                    Text("Add")
                }
            }

            // habit list
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are keyed by position; onToggle reads habits[i] at tap time rather than a
                // captured copy, so it toggles the current value.
                items(habits.size) { i ->
                    HabitItem(
                        habit = habits[i],
                        onToggle = {
                            val h = habits[i]
                            val newDone = !h.doneToday
                            habits[i] = h.copy(
                                doneToday = newDone,
                                streakDays = if (newDone) {
                                    // Checking adds a day: a streak of 4 that is not done becomes
                                    // 5 and done, and unchecking it goes back to 4.
                                    h.streakDays + 1
                                } else {
                                    // Unchecking removes a day but never goes below zero, so a
                                    // streak of 0 stays at 0.
                                    maxOf(0, h.streakDays - 1)
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
